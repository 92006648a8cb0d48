/*
 * Checks the tool's Version reporting: what main prints, the runtime answers when the runtime
 * class is on the test class path, and the answers after reloading the tool in an isolated class
 * loader with no runtime or with a runtime class lacking methods. reportWith collects four runtime
 * answers in a fixed order so each isolated test compares one list.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest {
    @Test
    public void mainPrintsNameAndBuild() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println to the buffer at once, and the finally block restores the
        // real stream even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(Version.PROJECT_NAME + " build " + Version.getBuildLevel() + System.lineSeparator(),
                printed.toString());
    }

    @Test
    public void reportsRuntimeOnClassPath() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertEquals(com.ibm.rmi.util.Version.getVersionMajor(), Version.getRuntimeVersionMajor());
        assertEquals(com.ibm.rmi.util.Version.getVersionMajor(), Version.getVersionMajor());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void reportsNoRuntime() throws Exception {
        // With no runtime URL, the expected list reads: not loadable, no build level, major
        // version 0 and not compatible.
        assertEquals(Arrays.asList(false, null, (short) 0, false), reportWith());
    }

    @Test
    public void reportsRuntimeLackingMethods() throws Exception {
        Path dir = Files.createTempDirectory("runtime");
        Path source = Files.createDirectories(dir.resolve("com/ibm/rmi/util")).resolve("Version.java");
        Files.writeString(source, "package com.ibm.rmi.util; public class Version {}");
        // Without a -d option javac writes Version.class beside its source, so dir becomes a class
        // path root; 0 means compilation succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.toString()));
        assertEquals(Arrays.asList(true, "unknown", (short) 0, false), reportWith(dir.toUri().toURL()));
    }

    /** Loads a fresh copy of the tool beside only the given classes and returns what it reports. */
    private static List<Object> reportWith(URL... runtime) throws Exception {
        URL[] urls = Arrays.copyOf(runtime, runtime.length + 1);
        urls[runtime.length] = Version.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent hides the test class path, so the fresh class initialises against only
        // these URLs, with runtime URLs searched first.
        Class<?> tool = Class.forName(Version.class.getName(), true, new URLClassLoader(urls, null));
        List<Object> report = new ArrayList<>();
        for (String method : new String[] {"runtimeIsLoadable", "getRuntimeBuildLevel",
                "getRuntimeVersionMajor", "runtimeAndToolsAreCompatible"}) {
            report.add(tool.getMethod(method).invoke(null));
        }
        return report;
    }
}
