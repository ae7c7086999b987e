/*
 * Defines a view callback for showing the no-network state.
 */
package com.velsania.yuwan.base;

public interface IBaseView {
    void showNoNet();
}
