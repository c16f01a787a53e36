/*
 * Holds a section number as observable state. The fragment writes index, and mappedIndex, built
 * with Transformations.map and an identity function, republishes each value unchanged. The
 * fragment observes mappedIndex to choose which images to show.
 */
package app.ui.sections;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class SectionViewModel extends ViewModel {

    public MutableLiveData<Integer> index;
    public LiveData<Integer> mappedIndex;

    public SectionViewModel() {
        index = new MutableLiveData<>();
        androidx.arch.core.util.Function mapFunction = new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                return input;
            }
        };
        // mediator that forwards every index change through the identity mapping
        mappedIndex = Transformations.map(index, mapFunction);
    }
}
