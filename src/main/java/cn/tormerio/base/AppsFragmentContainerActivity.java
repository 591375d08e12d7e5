/*
 * Hosts a stack of fragments in one container under a top bar with back, title and a shared
 * button. push replaces the shown fragment and appends it to fragments, adding a back-stack entry
 * for each fragment but the first; pop and the back key remove from the list and the manager's
 * back stack together, so the list tracks what is shown.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import cn.tormerio.shell.lixiaochu1.R;

/**
 * The activity with the top bar (back, title and the shared button) over the one fragment stack.
 */
public class AppsFragmentContainerActivity extends FragmentActivity implements View.OnClickListener {

	private final ArrayList<AppsFragment> fragments = new ArrayList<AppsFragment>();
	private View topBar;
	private TextView titleView;
	private Button backButton;
	Button sharedButton;
	FlexFormClickListener flexFormClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_fragment_container);
		topBar = findViewById(R.id.apps_top_bar);
		titleView = (TextView) findViewById(R.id.apps_title);
		backButton = (Button) findViewById(R.id.apps_back_button);
		sharedButton = (Button) findViewById(R.id.sharedButton);
		backButton.setOnClickListener(this);
		sharedButton.setOnClickListener(this);
	}

	public AppsFragment GetCurrentFragment() {
		return fragments.get(fragments.size() - 1);
	}

	void push(AppsFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.apps_fragment_container, fragment);
		// The first fragment gets no back-stack entry, so popping can never take the root away.
		if (!fragments.isEmpty()) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
		fragments.add(fragment);
	}

	void pop(int count) {
		// Stops at one remaining fragment: pop(5) with three on the stack removes two and leaves
		// the root.
		for (int i = 0; i < count && fragments.size() > 1; i++) {
			fragments.remove(fragments.size() - 1);
			getSupportFragmentManager().popBackStack();
		}
	}

	void setTitleText(String title) {
		titleView.setText(title);
	}

	void showNavigationBar(boolean show) {
		topBar.setVisibility(show ? View.VISIBLE : View.GONE);
		// The back button shows only when something sits above the root; INVISIBLE keeps its space
		// in the bar.
		backButton.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onBackPressed() {
		if (fragments.size() > 1) {
			pop(1);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		} else if (flexFormClickListener != null) {
			flexFormClickListener.appsFlexFormBtClickt(sharedButton);
		}
	}
}
