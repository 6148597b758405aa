package m1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/** The LiveData Room makes of a query (RoomTrackingLiveData), under the shrunk name the DAO returns. */
public class s_2<T> extends MediatorLiveData<T> {
    public s_2(LiveData<T> source) {
        addSource(source, this::setValue);
    }
}
