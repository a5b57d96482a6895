/*
 * Packages a listener, row and column indexes, a holder, a position and a choice so that a later
 * call with no arguments can pass them all to RecordRowChoiceChipsVH.cervixTextureChipClicked.
 */
package taltedex.eh.com.home.view.v2.adapter.holder;

import kotlin.jvm.functions.Function0;

public final class ChoiceChipsTask implements Function0 {
  public final RecordRowChoiceChipsVH.Listener listener;
  public final int rowIndex;
  public final int columnIndex;
  public final RecordRowChoiceChipsVH holder;
  public final int position;
  public final RecordRowChoiceChipsVH.Choice choice;

  public ChoiceChipsTask(RecordRowChoiceChipsVH.Listener listener, int rowIndex, int columnIndex,
      RecordRowChoiceChipsVH holder, int position, RecordRowChoiceChipsVH.Choice choice) {
    this.listener = listener;
    this.rowIndex = rowIndex;
    this.columnIndex = columnIndex;
    this.holder = holder;
    this.position = position;
    this.choice = choice;
  }

  @Override
  public final Object invoke() {
    // Whatever the static method returns is handed back unchanged as the Function0 result.
    return RecordRowChoiceChipsVH.cervixTextureChipClicked(this.listener, this.rowIndex, this.columnIndex, this.holder, this.position, this.choice);
  }
}
