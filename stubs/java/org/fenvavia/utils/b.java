// Stand-in for org.fenvavia.utils.b (an obfuscated event class of the SIP engine, not served): the
// "already registered" notice SipAccountManager posts on EventBus. It carries no data.
package org.fenvavia.utils;

public class b {
}
