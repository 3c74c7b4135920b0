package net.talrerel.boatlabsmod.protocol;

/**
 * Encoded by TalrerelByteBuf.writeVec as 12 bytes.
 */
public record Vec(float x, float y, float z) {}
