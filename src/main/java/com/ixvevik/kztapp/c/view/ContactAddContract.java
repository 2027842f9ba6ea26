/*
 * Adds a contact user: body is the person's JSON (name, card type and number, phone, address,
 * work unit, promise flag).
 */
package com.ixvevik.kztapp.c.view;

public interface ContactAddContract {
    void addContact(String body);
}
