package app.image;

import com.badlogic.gdx.utils.n_2;

/**
 * Has an empty body, so compiling requires n_2 to have no abstract methods left.
 */
public class ManagedResource implements n_2 {

}
