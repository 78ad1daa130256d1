/*
 * setSoftLabel takes a soft key id and label and returns without effect.
 */
package lib.dojafake.ui;

/**
 * フレーム
 *
 */
public class Frame {

	public static void setSoftLabel(int id,String soft_label) {
		return;
	}
}
