/*
 * A greenDAO property converter that stores a list of DoctorServiceInfo as a byte blob, using
 * ConverterUtil to turn the list into bytes on write and back on read.
 */
package taltedex.eh.com.datalibrary.db.converter;

import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;
import taltedex.eh.com.datalibrary.util.ConverterUtil;

public class DoctorServiceInfoConverter implements PropertyConverter<ArrayList<DoctorServiceInfo>, byte[]> {

    @Override
    public byte[] convertToDatabaseValue(ArrayList<DoctorServiceInfo> entityProperty) {
        return ConverterUtil.ObjectToByte(entityProperty);
    }

    @Override
    public ArrayList<DoctorServiceInfo> convertToEntityProperty(byte[] databaseValue) {
        // The cast is unchecked, so the bytes must come from convertToDatabaseValue for the
        // element type to match.
        return (ArrayList<DoctorServiceInfo>) ConverterUtil.ByteToObject(databaseValue);
    }
}
