/*
 * Declares an empty abstract generic subclass of BaseListFragment that adds no members.
 */
package com.velsania.yuwan.fragment;

public abstract class HomeListFragment<T> extends BaseListFragment<T> {
}
