/*
 * Stores a list of integers in a string column as Gson JSON and parses it back on read.
 */
package taltedex.eh.com.datalibrary.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerListConverter implements PropertyConverter<ArrayList<Integer>, String> {

    @Override
    public String convertToDatabaseValue(ArrayList<Integer> entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

    @Override
    public ArrayList<Integer> convertToEntityProperty(String databaseValue) {
        // The TypeToken carries the Integer element type, so Gson yields Integer elements instead
        // of the Double values it gives for untyped lists.
        Type listType = new TypeToken<ArrayList<Integer>>() {}.getType();
        // For example, a stored "[1,2,3]" returns an ArrayList holding 1, 2 and 3.
        return new Gson().fromJson(databaseValue, listType);
    }
}
