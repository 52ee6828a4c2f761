/*
 * Declares the host queries the program relies on; answers that may be unknown come back as an
 * empty OptionalLong or Optional rather than as a sentinel value.
 */
package com.jalvelio.host;

import java.util.Optional;
import java.util.OptionalLong;

/** HostInfoService tells what the program needs of the host; each operating system has its own. */
public interface HostInfoService {
    String getName();

    OptionalLong getTotalMemoryInBytes();

    boolean allCharsInFileNameLegal(String fileName);

    boolean allCharsInFolderNameLegal(String folderName);

    boolean isAbsolutePath(String path);

    boolean isSamePath(String thisPath, String thatPath);

    boolean isAesAccelerated();

    boolean isVirtualMachine();

    Optional<String> getCpuInfo();
}
