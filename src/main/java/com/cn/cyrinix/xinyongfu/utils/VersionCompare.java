package com.cn.cyrinix.xinyongfu.utils;

/**
 * 比较版本号
 */
public class VersionCompare {

    /**
     * 1 when version1 is newer than version2, -1 when older, 0 when equal. Parts are compared as
     * numbers from the left, a missing part counts as 0: 1.10.0 is newer than 1.9, 1.2 equals 1.2.0.
     * A part that is not a number is compared as text.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            String p1 = i < parts1.length ? parts1[i] : "0";
            String p2 = i < parts2.length ? parts2[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(p1), Long.parseLong(p2));
            } catch (NumberFormatException e) {
                result = p1.compareTo(p2);
            }
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }
        }
        return 0;
    }
}
