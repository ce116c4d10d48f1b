/*
 * Immutable holder of five ints describing a session's volume: volume type, audio stream, control
 * type, maximum and current level, each set once by the constructor and read directly.
 */
package app.mediasession;

/**
 * A session's volume as the controller sees it.
 */
public final class VolumeInfo {
    public final int volumeType;
    public final int audioStream;
    public final int controlType;
    public final int maxVolume;
    public final int currentVolume;

    public VolumeInfo(int volumeType, int audioStream, int controlType, int maxVolume, int currentVolume) {
        this.volumeType = volumeType;
        this.audioStream = audioStream;
        this.controlType = controlType;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
    }
}
