/*
 * Returns a chat-row holder of a requested class, reusing the recycled view's holder when it fits.
 * Otherwise it builds a new holder by reflection, through the (Context, ViewGroup, boolean, int)
 * constructor.
 */
package com.taltanix.xmpp.ui.adapter.chatholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Constructor;

public class ChatViewHolderGenerator implements IGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(ChatViewHolderGenerator.class.getName());

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseChatViewHolder> T generateChatViewHolder(Class<T> clazz,
                                                                   Context context, View v, boolean h, ViewGroup parent, int position) {

        // A holder is reused only when the tag's class is exactly clazz. A subclass or a different
        // holder type causes a new one to be built.
        if (v != null && v.getTag().getClass() == clazz) {
            Log.d("ChatViewHolderGenerator", "++++++++get: ChatViewHolder is not null");
            return (T) v.getTag();
        } else {
            Log.d("ChatViewHolderGenerator", "******get: MapChatViewHolder is null");
            try {
                // Every holder class needs a public constructor taking exactly (Context,
                // ViewGroup, boolean, int). Arguments are passed in that order, with h as isLeft.
                Class<?> cls = Class.forName(clazz.getName());
                Class<?>[] classes = new Class<?>[4];
                classes[0] = Context.class;
                classes[1] = ViewGroup.class;
                classes[2] = boolean.class;
                classes[3] = int.class;

                Object[] args = new Object[4];
                args[0] = context;
                args[1] = parent;
                args[2] = h;
                args[3] = position;

                Constructor<?> constructor = cls.getConstructor(classes);
                return (T) constructor.newInstance(args);
            } catch (Exception e) {
                LOGGER.error("generateChatViewHolder fail, the exception = ", e);
                return (T) v.getTag();
            }
        }
    }

}
