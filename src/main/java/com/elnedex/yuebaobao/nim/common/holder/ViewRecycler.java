/*
 * Single callback through which a finished view is handed back.
 */
package com.elnedex.yuebaobao.nim.common.holder;

import android.view.View;

public interface ViewRecycler {

	/**
	 * 归还view
	 */
	void reclaimView(View view);
}
