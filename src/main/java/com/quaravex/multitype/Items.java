package com.quaravex.multitype;

import java.util.ArrayList;

/**
 * The item list of a {@link MultiTypeAdapter}; items of different registered classes can be mixed.
 */
public class Items extends ArrayList<Object> {

  public Items() {
    super();
  }
}
