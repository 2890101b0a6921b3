package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for an app; DataBindingUtil creates it. It
 * hands every layout of the app to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elvavia.truyenhd.DataBinderMapperImpl());
    }
}
