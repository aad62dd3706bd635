package app.reader.core.shared.viewmodel.home;

import androidx.lifecycle.ViewModel;

/**
 * The all-files tab's ViewModel; it holds no state.
 */
public class HomeViewModel extends ViewModel {
}
