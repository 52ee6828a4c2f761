/*
 * Builds the OS X service over a CPUID service and prints the host facts once, then tests each
 * argument as a file name, a folder name and a path; with two or more arguments it also compares
 * the first two as paths.
 */
package com.jalvelio.host.osx;

import com.redstor.host.cpu.x86.CpuIdService;

/** Prints what the service tells of this host and of each argument, a name or a path. */
public final class Example {
    public static void main(String[] args) {
        final OsxHostInfoService host = new OsxHostInfoService(new CpuIdService());
        // The Optional answers print through their toString, such as OptionalLong.empty when
        // memory is unknown.
        System.out.println(host.getName() + ", memory " + host.getTotalMemoryInBytes() + ", cpu "
                + host.getCpuInfo() + ", aes " + host.isAesAccelerated() + ", vm " + host.isVirtualMachine());
        for (final String arg : args) {
            System.out.println(arg + ": legal file " + host.allCharsInFileNameLegal(arg) + ", folder "
                    + host.allCharsInFolderNameLegal(arg) + ", absolute " + host.isAbsolutePath(arg));
        }
        // Arguments past the second are only checked singly.
        if (args.length > 1) {
            System.out.println("same path: " + host.isSamePath(args[0], args[1]));
        }
    }
}
