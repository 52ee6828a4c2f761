package com.redstor.host.cpu.x86;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;

/** Stand-in for the CPUID service, which Java can't run: it asks OSHI what the system reports. */
public class CpuIdService {
    private final CentralProcessor processor = new SystemInfo().getHardware().getProcessor();

    public boolean isAesSupported() {
        return hasFlag("aes");
    }

    public boolean isHostVirtualised() {
        return hasFlag("hypervisor");
    }

    public String getCpuInfo() {
        return processor.getProcessorIdentifier().getName();
    }

    private boolean hasFlag(String flag) {
        // An entry may hold many flags, as a "flags : ..." line of /proc/cpuinfo does.
        return processor.getFeatureFlags().stream().anyMatch(line -> (line + " ").contains(" " + flag + " "));
    }
}
