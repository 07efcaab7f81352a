package com.valtenex.rmd.dialog;

import java.util.ArrayList;

/**
 * Receives the picture paths chosen in PhotoSelectDialog.
 */
public interface ListCallback {
	void onResult(ArrayList list);
}
