package androidx.lifecycle;

/** MutableLiveData under the shrunk name the code uses: d() is getValue(), l(value) setValue(value). */
public class r_2<T> extends MutableLiveData<T> {
    public T d() {
        return getValue();
    }

    public void l(T value) {
        setValue(value);
    }
}
