/*
 * Checks the OS X service against fixed name and path cases, and compares the CPU and memory
 * answers with what /proc/cpuinfo and /proc/meminfo report, so those two tests need a host that
 * has those files.
 */
package com.jalvelio.host.osx;

import static org.junit.Assert.*;

import com.redstor.host.cpu.x86.CpuIdService;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** One test a job, through the service as a caller builds it. */
public class OsxHostInfoServiceTest {
    private final OsxHostInfoService service = new OsxHostInfoService(new CpuIdService());

    @Test
    public void fileNameRule() {
        assertTrue(service.allCharsInFileNameLegal("notes.txt"));
        assertFalse(service.allCharsInFileNameLegal("a:b"));
        assertFalse(service.allCharsInFileNameLegal("a/b"));
    }

    @Test
    public void folderNameRule() {
        assertTrue(service.allCharsInFolderNameLegal("My Folder"));
        // A NUL inside the name is enough to reject it.
        assertFalse(service.allCharsInFolderNameLegal("a\0b"));
    }

    @Test
    public void absolutePath() {
        assertTrue(service.isAbsolutePath("/tmp/a"));
        assertFalse(service.isAbsolutePath("tmp/a"));
        assertFalse(service.isAbsolutePath(""));
    }

    @Test
    public void samePath() {
        // Doubled and trailing slashes don't change the path, but '..' is not resolved, so /a/../b
        // is not /b.
        assertTrue(service.isSamePath("/a//b/", "/a/b"));
        assertFalse(service.isSamePath("/a/../b", "/b"));
        // An empty path is refused with an exception rather than answered false.
        assertThrows(IllegalArgumentException.class, () -> service.isSamePath("/a", ""));
    }

    @Test
    public void cpuAnswersAgreeWithProcCpuinfo() throws Exception {
        final String flags = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream()
                .filter(line -> line.startsWith("flags")).findFirst().orElseThrow() + " ";
        assertEquals(flags.contains(" aes "), service.isAesAccelerated());
        assertEquals(flags.contains(" hypervisor "), service.isVirtualMachine());
        assertTrue(service.getCpuInfo().isPresent());
    }

    @Test
    public void totalMemoryAgreesWithProcMeminfo() throws Exception {
        final String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        // MemTotal is in kB: "MemTotal: 16384 kB" strips to 16384, and times 1024 gives 16777216
        // bytes.
        final long expected = Long.parseLong(memTotal.replaceAll("\\D", "")) * 1024;
        // The answer may differ by up to 4096 bytes; an empty answer counts as 0.
        assertEquals(expected, service.getTotalMemoryInBytes().orElse(0), 4096);
    }
}
