/*
 * An event type as the server lists it.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class EventTypeInfo implements Serializable {
    public String id;
    public String name;
    public String code;
}
