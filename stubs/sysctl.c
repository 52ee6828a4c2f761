/* Stand-in for macOS's sysctlbyname on Linux: answers "hw.memsize" alone. */
#include <errno.h>
#include <stdint.h>
#include <string.h>
#include <unistd.h>

int sysctlbyname(const char *name, void *oldp, size_t *oldlenp, void *newp, size_t newlen) {
    const int64_t memsize = (int64_t) sysconf(_SC_PHYS_PAGES) * sysconf(_SC_PAGESIZE);
    if (strcmp(name, "hw.memsize") != 0) {
        errno = ENOENT;
        return -1;
    }
    if (*oldlenp < sizeof memsize) {
        errno = ENOMEM;
        return -1;
    }
    memcpy(oldp, &memsize, sizeof memsize);
    *oldlenp = sizeof memsize;
    return 0;
}
