/*
 * Pins the guest device id generator to one fixed value for a sample MAC, type, vid and pid. It
 * also checks that MAC separators and letter case leave the id unchanged while a different pid
 * changes it.
 */
package com.normevik.elink.addbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.normevik.elink.guestmode.GuestDeviceIdGenerator;

import org.junit.Test;

public class AddBindIdTest {

    /** The id is the first 8 bytes of SHA-256("AABBCCDDEEFF" + %08X of type, vid, pid). */
    @Test
    public void idIsTheHashOfMacTypeVidPid() {
        long id = GuestDeviceIdGenerator.generateDeviceId("aa:bb:cc:dd:ee:ff", 114, 1, 1);
        assertEquals(-9040219014524816202L, id);
        assertEquals(id, GuestDeviceIdGenerator.generateDeviceId("AABBCCDDEEFF", 114, 1, 1));
        assertNotEquals(id, GuestDeviceIdGenerator.generateDeviceId("aa:bb:cc:dd:ee:ff", 114, 1, 2));
    }
}
