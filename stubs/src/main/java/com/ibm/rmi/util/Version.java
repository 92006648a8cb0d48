/* Stand-in for the runtime: its build level and major version. */
package com.ibm.rmi.util;

public class Version {
    public static String getBuildLevel() {
        return "stand-in 1";
    }

    public static short getVersionMajor() {
        return PartnerVersionUtil.ORB_MAJOR;
    }
}
