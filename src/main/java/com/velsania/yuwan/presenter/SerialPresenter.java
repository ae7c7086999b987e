/*
 * Groups several presenters into one. Each bind is forwarded to every inner presenter in array
 * order through passBind, and each unbind goes to them in the same order. A null or empty array
 * makes both calls do nothing.
 */
package com.velsania.yuwan.presenter;

public class SerialPresenter extends Presenter {

    private final Presenter[] presenters;

    /**
     * 创建存储多个 {@link Presenter} 的顺序执行的 {@code Presenter}。
     */
    public SerialPresenter(Presenter... presenters) {
        this.presenters = presenters;
    }

    @Override
    protected void bind(Object model) {
        if (presenters != null && presenters.length != 0) {
            for (int i = 0; i < presenters.length; i++) {
                passBind(presenters[i], model);
            }
        }
    }

    @Override
    public void unbind() {
        if (presenters != null && presenters.length != 0) {
            for (int i = 0; i < presenters.length; i++) {
                presenters[i].unbind();
            }
        }
    }
}
