package androidx.lifecycle;

/** MutableLiveData under the shrunk name the code uses: d() is getValue(), l(value) setValue(value), i(value) postValue(value). */
public class r_2<T> extends MutableLiveData<T> {
    public r_2() {
        super();
    }

    public T d() {
        return getValue();
    }

    public void l(T value) {
        setValue(value);
    }

    public void i(T value) {
        postValue(value);
    }
}
