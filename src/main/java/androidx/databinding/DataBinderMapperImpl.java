package androidx.databinding;

/**
 * The mapper the data binding runtime loads by name, as the binding compiler would generate it:
 * it merges the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The runtime creates this by name, so the constructor stays without arguments.
     */
    DataBinderMapperImpl() {
        addMapper(new com.android.apps.DataBinderMapperImpl());
    }
}
