package app.net.callback;

import com.koushikdutta.async.y.a;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringParser implements a<String> {
    Charset charset;


    private static final Logger LOG = LoggerFactory.getLogger(StringParser.class);

    @Override
    public com.koushikdutta.async.x.e_2<String> a(com.koushikdutta.async.i response) {
        final String contentType = response.i();
        return new com.koushikdutta.async.y.b()
                .a(response)
                .b(new com.koushikdutta.async.x.j() {

                    protected void a(com.koushikdutta.async.g bb) throws Exception {
                        Charset cs = StringParser.this.charset;
                        if (cs == null && contentType != null)
                            cs = Charset.forName(contentType);
                        byte[] bytes = bb.d();
                        String line = new String(bytes, cs);
                        bb.l();
                        a(line);
                    }

                    @Override
                    protected void b(Object o) throws Exception {
                        a((com.koushikdutta.async.g) o);
                    }
                });
    }

    @Override
    public Type getType() {
        return String.class;
    }

    public StringParser(Charset charset) {
        this.charset = charset;
    }

    public StringParser() {
    }
}
