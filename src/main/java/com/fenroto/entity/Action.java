/*
 * Base for a step-wise behaviour bound to one GameObject: callers invoke run each tick, which
 * hands the object to the subclass's onRun. The subclass calls finish when done, which notifies
 * any attached ActionListener through onFinish; Action never calls onStart.
 */
package com.fenroto.entity;

public abstract class Action {
	private GameObject object;
	private ActionListener actionListener;

	public Action(GameObject obj) {
		this.object = obj;
	}

	public final void run() {
		this.onRun(object);
	}

	public ActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void finish() {
		if (actionListener != null) {
			actionListener.onFinish(object, this);
		}
	}

	protected abstract void onRun(GameObject obj);

	public interface ActionListener {
		public void onStart(GameObject object, Action action);

		public void onFinish(GameObject object, Action action);
	}
}
