/*
 * Async parser that collects a whole response body into one String and writes strings back as raw
 * bytes. A charset passed to the constructor takes precedence; otherwise the response's declared
 * charset is used, and with neither the platform default applies.
 */
package app.net.callback;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.TransformFuture;
import com.koushikdutta.async.parser.AsyncParser;
import com.koushikdutta.async.parser.ByteBufferListParser;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringParser implements AsyncParser<String> {
    Charset charset;


    private static final Logger LOG = LoggerFactory.getLogger(StringParser.class);

    @Override
    public Future<String> parse(DataEmitter response) {
        // Despite its name this holds a charset name, read before parsing begins.
        final String contentType = response.charset();
        return new ByteBufferListParser()
                .parse(response)
                .then(new TransformFuture<String, ByteBufferList>() {

                    @Override
                    protected void transform(ByteBufferList bb) throws Exception {
                        Charset cs = StringParser.this.charset;
                        // An unknown charset name makes Charset.forName throw inside transform.
                        if (cs == null && contentType != null)
                            cs = Charset.forName(contentType);
                        byte[] bytes = bb.getAllByteArray();
                        String line = cs != null ? new String(bytes, cs) : new String(bytes);
                        // The bytes are already copied out, so the buffer list can be recycled
                        // before completing.
                        bb.recycle();
                        setComplete(line);
                    }
                });
    }

    @Override
    public void write(DataSink sink, String value, CompletedCallback completed) {
        // getBytes uses the platform default charset here, not the configured one.
        new ByteBufferListParser().write(sink, new ByteBufferList(value.getBytes()), completed);
    }

    @Override
    public Type getType() {
        return String.class;
    }

    public StringParser(Charset charset) {
        this.charset = charset;
    }

    /**
     * With no charset set, decoding depends on the response's declared charset.
     */
    public StringParser() {
    }
}
