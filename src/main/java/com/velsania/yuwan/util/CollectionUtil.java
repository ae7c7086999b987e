package com.velsania.yuwan.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection 工具类
 */
public class CollectionUtil {

    /**
     * 从 pos 处用 newPart 替换原列表, 新部分之后的原有元素将被丢弃
     *
     * @param origin  原列表
     * @param newPart 新部分
     * @param pos     起始位置
     */
    public static <T> List<T> replaceFromPosition(List<T> origin, List<T> newPart, int pos) {
        // A null or empty origin returns newPart itself, not a copy, and that may be null.
        if (origin == null || origin.isEmpty()) {
            return newPart;
        }
        // An empty newPart returns origin unchanged, so nothing after pos is dropped.
        if (newPart == null || newPart.isEmpty()) {
            return origin;
        }
        // A pos past the end is clamped to the size. A negative pos still makes addAll throw
        // IndexOutOfBoundsException.
        if (pos > origin.size()) {
            pos = origin.size();
        }
        final List<T> result = new ArrayList<>(origin);
        final int newSize = pos + newPart.size();
        result.addAll(pos, newPart);
        // Drops every original element after the inserted part. For example, origin [a,b,c,d] with
        // newPart [x,y] at pos 1 gives [a,x,y].
        while (result.size() > newSize) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /**
     * 将 newPart 追加到原列表 pos 处, 如果 newPart 为空, 返回原列表
     *
     * @param origin  原列表
     * @param newPart 新部分
     * @param pos     起始位置
     */
    public static <T> List<T> appendFromPosition(List<T> origin, List<T> newPart, int pos) {
        final List<T> result;
        // Unlike replaceFromPosition, this returns a fresh list, which is empty when both inputs
        // are null or empty.
        if (origin == null || origin.isEmpty()) {
            result = new ArrayList<>();
            if (newPart != null) {
                result.addAll(newPart);
            }
        } else {
            if (newPart == null || newPart.isEmpty()) {
                return origin;
            }
            if (pos > origin.size()) {
                pos = origin.size();
            }
            result = new ArrayList<>(origin);
            // Nothing is dropped. For example, origin [a,b] with newPart [x] at pos 1 gives
            // [a,x,b].
            result.addAll(pos, newPart);
        }
        return result;
    }

    /**
     * list 是否为空
     */
    public static <T> boolean isEmpty(Collection<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 从一个 list 创建一个新的 ArrayList
     */
    public static <T> ArrayList<T> copyFrom(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * 如果为 null, 返回一个空 list
     */
    public static <T> List<T> notNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }


}
