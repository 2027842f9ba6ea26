/*
 * Receives id, name and avatar strings together in one call.
 */
package com.ixvevik.kztapp.c.view;

public interface InfoCallback {
	void showInfo(String id, String name, String avatar);
}
