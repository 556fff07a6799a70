package app.session;

import I2.c_2;
import I2.e_2;
import K2.a_2;
import K2.i_2;

/**
 * Implementations must satisfy both parent interfaces plus the two accessors below.
 */
public interface Session extends e_2, c_2 {

    a_2 getGame();

    i_2 getPrefs();
}
