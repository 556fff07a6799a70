package app.loader;

import app.data.AvatarData;

/**
 * Maps a name or uri to AvatarData. What an unknown name yields is left to each implementation.
 */
public interface Resolver {
    AvatarData resolve(String name);
}
