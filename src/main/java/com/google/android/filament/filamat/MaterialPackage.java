/*
 * Pairs a serialized material buffer with a validity flag, both fixed by the package-private
 * constructor and read back through getters.
 */
package com.google.android.filament.filamat;

import java.nio.ByteBuffer;

public class MaterialPackage {
    private final ByteBuffer mBuffer;
    private final boolean mIsValid;

    MaterialPackage(ByteBuffer buffer, boolean isValid) {
        mBuffer = buffer;
        mIsValid = isValid;
    }

    /**
     * Returns the serialized material data.
     */
    public ByteBuffer getBuffer() {
        return mBuffer;
    }

    /**
     * Returns the flag passed at construction. The buffer is returned whether or not this is true,
     * so callers check this first.
     */
    public boolean isValid() {
        return mIsValid;
    }
}
