/*
 * Checks FneVersion's three version parts: the no-argument defaults, values read from a
 * Record.PropertyMap, and that setting the minor part leaves the others unchanged.
 */
package com.tellenix.lm.binary;

import static org.assertj.core.api.Assertions.assertThat;

import com.tellenix.lm.SharedConstants.PropName;

import org.junit.jupiter.api.Test;

class FneVersionTest {

    @Test
    void keepsAThreePartVersionInItsPropertyMap() {
        FneVersion defaults = new FneVersion();
        assertThat(defaults.getMajorVersion()).isEqualTo(2024);
        assertThat(defaults.getMinorVersion()).isEqualTo(11);
        assertThat(defaults.getMaintenanceVersion()).isEqualTo(0);

        Record.PropertyMap map = new Record.PropertyMap();
        map.setIntValue(PropName.FNE_VERSION_MAJOR, 3);
        map.setIntValue(PropName.FNE_VERSION_MINOR, 1);
        FneVersion version = new FneVersion(map);
        assertThat(version.getMajorVersion()).isEqualTo(3);
        assertThat(version.getMinorVersion()).isEqualTo(1);
        // No maintenance value was set, so the expected value is whatever the map reports for the
        // missing key rather than a fixed number.
        assertThat(version.getMaintenanceVersion()).isEqualTo(map.getIntValue(PropName.FNE_VERSION_MAINT));

        version.setMinorVersion(7);
        assertThat(version.getMajorVersion()).isEqualTo(3);
        assertThat(version.getMinorVersion()).isEqualTo(7);
        assertThat(version.getMaintenanceVersion()).isEqualTo(0);
    }
}
