/* Stand-in for the runtime: the major version a tool is compiled against. */
package com.ibm.rmi.util;

public class PartnerVersionUtil {
    public static final short ORB_MAJOR = 1;
}
