/*
 * Declares an empty abstract generic subclass of BasePinterestFragment that adds no members.
 */
package com.velsania.yuwan.fragment;

public abstract class HomePinterestFragment<T> extends BasePinterestFragment<T> {
}
