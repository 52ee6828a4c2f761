/*
 * Answers host questions for macOS: total physical memory comes from libc's sysctlbyname through
 * JNA, while AES, virtualisation and CPU details are delegated to the injected CpuIdService. Name
 * checks defer to the Mac rules in IllegalFileChars, and path checks use java.nio parsing. Memory
 * lookup failures are logged at debug level and turn into an empty result instead of an exception.
 */
package com.jalvelio.host.osx;

import com.jalvelio.host.HostInfoService;
import com.jalvelio.host.IllegalFileChars;
import com.google.common.base.Preconditions;
import com.redstor.host.cpu.x86.CpuIdService;
import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.nio.file.Paths;
import java.util.Optional;
import java.util.OptionalLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OsxHostInfoService provides methods for retrieving host-specific information.
 * <p>
 * This service is responsible for accessing operating system details such as CPU details
 * and total memory. It also offers utility methods for file name validation and path handling.
 * </p>
 */
public class OsxHostInfoService implements HostInfoService {
    private static final Logger log = LoggerFactory.getLogger(OsxHostInfoService.class);

    private final CpuIdService cpuIdService;

    public OsxHostInfoService(CpuIdService cpuIdService) {
        this.cpuIdService = cpuIdService;
    }

    @Override
    public String getName() {
        return "osx";
    }

    @Override
    public OptionalLong getTotalMemoryInBytes() {
        try {
            // The C library is loaded on every call; if loading fails, the UnsatisfiedLinkError is
            // caught below and the method returns empty.
            final LibC libc = Native.load("c", LibC.class);

            try (final Memory value = new Memory(Long.BYTES); final Memory size = new Memory(Long.BYTES)) {
                // The length is an in/out argument: it tells sysctl the value buffer holds 8
                // bytes, and sysctl writes back the size it used.
                size.setLong(0, Long.BYTES);

                final int result = libc.sysctlbyname("hw.memsize", value, size, null, 0);

                // Any nonzero result, such as -1, falls through to the empty return.
                if (0 == result) {
                    return OptionalLong.of(value.getLong(0));
                }

                log.debug("sysctlbyname(hw.memsize) returned {}; omitting total memory.", result);
            }
        } catch (final Exception | UnsatisfiedLinkError | OutOfMemoryError ex) {
            log.debug("Failed to read total physical memory via sysctl. Omitting.", ex);
        }

        return OptionalLong.empty();
    }

    @Override
    public boolean allCharsInFileNameLegal(String fileName) {
        return IllegalFileChars
                .ForFiles
                .ON_MAC
                .NotFound
                .in(fileName);
    }

    @Override
    public boolean allCharsInFolderNameLegal(String folderName) {
        return IllegalFileChars
                .ForFolders
                .ON_MAC
                .NotFound
                .in(folderName);
    }

    @Override
    public boolean isAbsolutePath(String path) {
        // Null and empty strings return false without parsing, so null never reaches Paths.get.
        return path != null && !path.isEmpty() && Paths.get(path).isAbsolute();
    }

    @Override
    public boolean isSamePath(String thisPath, String thatPath) {
        // checkNotNull returns its argument, so a null path throws NullPointerException and an
        // empty one throws IllegalArgumentException.
        Preconditions.checkArgument(!Preconditions.checkNotNull(thisPath, "thisPath").isEmpty(), "thisPath empty");
        Preconditions.checkArgument(!Preconditions.checkNotNull(thatPath, "thatPath").isEmpty(), "thatPath empty");
        // Parsed paths are compared without normalisation or filesystem lookup: "/a/" equals "/a",
        // but "/a/../b" does not equal "/b".
        return Paths.get(thisPath).equals(Paths.get(thatPath));
    }

    @Override
    public boolean isAesAccelerated() {
        return cpuIdService.isAesSupported();
    }

    @Override
    public boolean isVirtualMachine() {
        return cpuIdService.isHostVirtualised();
    }

    @Override
    public Optional<String> getCpuInfo() {
        // A null from the CPU service becomes an empty Optional.
        return Optional.ofNullable(cpuIdService.getCpuInfo());
    }

    public interface LibC extends Library {
        /**
         * Passing null and 0 for the new value makes the call read-only.
         */
        int sysctlbyname(String sysctlName, Pointer outValue, Pointer outValueLength, Pointer newValue, int newValueLength);
    }
}
