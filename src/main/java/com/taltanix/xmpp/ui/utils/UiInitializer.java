/*
 * Loads, once per process, what the chat screens need before they show messages: the face table
 * (each face's code, such as "[微笑]", and its picture) from the resources xmpp_face_names and
 * xmpp_face_icons. init may run on a background thread; readers get an empty table until then.
 */
package com.taltanix.xmpp.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.ShareTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UiInitializer {
    private static final UiInitializer INSTANCE = new UiInitializer();
    private volatile List<ShareTarget> faces = Collections.emptyList();
    private volatile Map<String, Integer> faceIcons = Collections.emptyMap();

    private UiInitializer() {
    }

    public static UiInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (!faces.isEmpty()) {
            return;
        }
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.xmpp_face_names);
        TypedArray icons = res.obtainTypedArray(R.array.xmpp_face_icons);
        List<ShareTarget> list = new ArrayList<>();
        Map<String, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < names.length && i < icons.length(); i++) {
            ShareTarget face = new ShareTarget();
            face.setName(names[i]);
            face.setStatus(icons.getResourceId(i, 0));
            list.add(face);
            map.put(names[i], face.getStatus());
        }
        icons.recycle();
        faceIcons = map;
        faces = list;
    }

    /**
     * The faces in panel order.
     */
    public List<ShareTarget> getFaces() {
        return faces;
    }

    /**
     * Picture of the face with this code, or 0 for an unknown code.
     */
    public int getFaceIcon(String code) {
        Integer icon = faceIcons.get(code);
        return icon == null ? 0 : icon;
    }
}
