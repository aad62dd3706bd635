package app.reader.core.shared.viewmodel.dashboard;

import androidx.lifecycle.ViewModel;

/**
 * The recent tab's ViewModel; it holds no state.
 */
public class DashboardViewModel extends ViewModel {
}
