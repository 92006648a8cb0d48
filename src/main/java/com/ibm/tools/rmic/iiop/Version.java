/*
 * Holds this compiler's fixed build string and, once at class load, probes whether the runtime's
 * Version class is present and which build level and major version it reports. The static
 * initializer fills the three private fields; the accessors only read them, and
 * runtimeAndToolsAreCompatible compares the runtime major version with the one taken from
 * PartnerVersionUtil.
 */
package com.ibm.tools.rmic.iiop;

import com.ibm.rmi.util.PartnerVersionUtil;

/**
 * Identifies the tool and its version.
 */
public class Version {
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";
    /**
     * BUILD must stay declared above FULL, because static fields initialize in textual order and
     * FULL concatenates it.
     */
    public static final String BUILD = getBuildId();
    public static final String FULL = PROJECT_NAME + " build " + BUILD;

    private static String runtimeBuildLevel;
    private static short runtimeVersionMajor;
    private static short inlineVersionMajor;

    static {
        // Zero remains if the runtime class or its getVersionMajor method is absent.
        runtimeVersionMajor = 0;
        inlineVersionMajor = PartnerVersionUtil.ORB_MAJOR;
        try {
            // Runtime is considered not loadable if its Version class is missing.
            Class.forName("com.ibm.rmi.util.Version");

            // A runtime lacking getBuildLevel still counts as loadable, with level "unknown".
            try {
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch (NoSuchMethodError e) {
                runtimeBuildLevel = "unknown";
            }

            try {
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch (NoSuchMethodError e) {
                // ignore
            }
        } catch (ClassNotFoundException e) {
            // Null is the marker runtimeIsLoadable tests.
            runtimeBuildLevel = null;
        }
    }

    private static String getBuildId() {
        return "orb626ifx-20130530.00 (IX90121)";
    }

    public static String asString() {
        return FULL;
    }

    public static String getBuildLevel() {
        return BUILD;
    }

    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    public static boolean runtimeIsLoadable() {
        return runtimeBuildLevel != null;
    }

    public static boolean runtimeAndToolsAreCompatible() {
        // With no runtime present, this compares zero against the tool's major version.
        return runtimeVersionMajor == inlineVersionMajor;
    }

    /**
     * Tool major version
     */
    public static short getVersionMajor() {
        return inlineVersionMajor;
    }

    /**
     * Runtime major version.
     * <p>
     * If unable to determine version, this method returns zero.
     */
    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }

    public static void main(String[] args) {
        System.out.println(FULL);
    }
}
