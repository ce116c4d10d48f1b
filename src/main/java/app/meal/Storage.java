/*
 * Persists the meals held by MealRepository.instance to a CSV file named data in the app's files
 * directory and reads them back. save writes a 19-column header, then one row per Meals in the
 * order getMeals returns them. load skips that header, rebuilds one Meals per row and passes each
 * to putMeal with a running index from 0. Both rely on the same column order: the date, four
 * breakfast fields, then seven fields each for lunch and dinner. Errors are logged under
 * DATAMANAGER instead of thrown.
 */
package app.meal;

import android.util.Log;

import io.open.vinxav.ruufc.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public final class Storage {
    public File dataFile;

    public final void save() {
        FileWriter dataWriter = null;

        try {
            // FileWriter without the append flag truncates the file, so each save replaces the
            // whole previous content.
            dataWriter = new FileWriter(dataFile);
            dataWriter.append("date,desjejum_bebida,desjejum_pao,desjejum_fruta,desjejum_especial,almoco_principal,almoco_vegetariano,almoco_salada,almoco_guarnicao,almoco_acompanhamento,almoco_suco,almoco_sobremesa,janta_principal,janta_vegetariano,janta_salada,janta_guarnicao,janta_acompanhamento,janta_suco,janta_sobremesa");
            dataWriter.append('\n');

            // one CSV line per day
            for (Meals meal : MealRepository.instance.getMeals()) {
                dataWriter.append(meal.date + ",");
                // When breakfast, lunch or dinner is null, null is passed for each of its fields
                // instead of dereferencing the object.
                dataWriter.append(k.h.b.c.a(meal.breakfast != null ? meal.breakfast.drinks : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.breakfast != null ? meal.breakfast.breads : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.breakfast != null ? meal.breakfast.fruits : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.breakfast != null ? meal.breakfast.special : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.mainDish : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.vegetarian : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.salad : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.garnish : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.side : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.juice : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.lunch != null ? meal.lunch.dessert : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.mainDish : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.vegetarian : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.salad : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.garnish : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.side : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.juice : null, Character.valueOf(',')));
                dataWriter.append(k.h.b.c.a(meal.dinner != null ? meal.dinner.dessert : null, Character.valueOf(',')));
                dataWriter.append('\n');
            }
        } catch (Exception writeError) {
            Log.e("DATAMANAGER", "Writing DATA ERROR: " + writeError.getMessage());
        } finally {
            // Flush and close run even after an error, so rows appended before the error still
            // reach the file.
            try {
                if (dataWriter != null) {
                    dataWriter.flush();
                    dataWriter.close();
                }
            } catch (IOException closeError) {
                Log.e("DATAMANAGER", "Flushing/closing error!" + closeError.getMessage());
            }
        }

    }

    public final void load() {
        BufferedReader dataReader = null;

        try {
            dataReader = new BufferedReader(new FileReader(dataFile));
            // the first line is the CSV header
            String line = dataReader.readLine();
            line = dataReader.readLine();

            int mealIndex = 0;
            // Reading stops at the end of the file or at the first empty line, so any rows after a
            // blank line are ignored.
            for (; line != null && line.length() > 0; line = dataReader.readLine()) {
                // The limit of -1 keeps trailing empty strings, so a row that ends in empty fields
                // still yields all 19 entries. A row with fewer fields makes get throw, which ends
                // loading through the catch below; the earlier rows are already stored.
                List mealData = java.util.Arrays.asList(line.split(",", -1));
                if (mealData.size() > 0) {
                    String mealDate = (String)mealData.get(0);
                    Meals meals;
                    // A second field equal to the text "null" marks a day without a menu. That day
                    // is stored with a null breakfast, lunch and dinner. A lunch or dinner whose
                    // first field is "null" is kept null the same way.
                    if (!k.h.b.c.a((Object)(String)mealData.get(1), (Object)"null")) {
                        Breakfast mealBreakfest = new Breakfast((String)mealData.get(1), (String)mealData.get(2), (String)mealData.get(3), (String)mealData.get(4));
                        // Lunch uses fields 5 to 11 and dinner uses fields 12 to 18, the same
                        // positions save writes them in.
                        Meal mealLunch = k.h.b.c.a((Object)(String)mealData.get(5), (Object)"null") ? null : new Meal((String)mealData.get(5), (String)mealData.get(6), (String)mealData.get(7), (String)mealData.get(8), (String)mealData.get(9), (String)mealData.get(10), (String)mealData.get(11));
                        Meal mealDinner = k.h.b.c.a((Object)(String)mealData.get(12), (Object)"null") ? null : new Meal((String)mealData.get(12), (String)mealData.get(13), (String)mealData.get(14), (String)mealData.get(15), (String)mealData.get(16), (String)mealData.get(17), (String)mealData.get(18));
                        meals = new Meals(mealDate, mealBreakfest, mealLunch, mealDinner);
                    } else {
                        // Such a day still takes its own index, so the indexes passed to putMeal
                        // follow the order of the file's rows.
                        meals = new Meals(mealDate, (Breakfast)null, (Meal)null, (Meal)null);
                    }

                    // mealIndex counts only rows that were loaded, so the first data row goes to
                    // index 0.
                    MealRepository.instance.putMeal(mealIndex, meals);
                    mealIndex++;
                }
            }
        } catch (Exception readError) {
            Log.e("DATAMANAGER", "Read DATA ERROR: " + readError.getMessage());
        } finally {
            try {
                if (dataReader != null) {
                    dataReader.close();
                }
            } catch (IOException closeError) {
                Log.e("DATAMANAGER", (new StringBuilder()).append("Closin File reader Error!: ").append(closeError.getMessage()).toString());
            }
        }

    }

    public Storage() {
        // getFilesDir is the app's private internal storage, so the file is not shared with other
        // apps and is removed when the app is uninstalled.
        dataFile = new File(App.Companion.getContext().getFilesDir(), "data");
    }
}
