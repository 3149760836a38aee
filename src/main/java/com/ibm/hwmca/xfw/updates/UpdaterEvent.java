package com.ibm.hwmca.xfw.updates;

import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * The progress or end of the operation of an Updater: its completion status (2: not
 * successful), its messages and the update collections it imported.
 */
public class UpdaterEvent extends EventObject
{
  public static final int SUCCESSFUL = 1;
  public static final int UNSUCCESSFUL = 2;

  private final int completionStatus;
  private final LocalizableText message;
  private final LocalizableText detailsMessage;
  private final List importedUpdateCollections;

  public UpdaterEvent(Updater source, int completionStatus, LocalizableText message, LocalizableText detailsMessage,
                      List importedUpdateCollections)
  {
    super(source);
    this.completionStatus = completionStatus;
    this.message = message;
    this.detailsMessage = detailsMessage;
    this.importedUpdateCollections = importedUpdateCollections == null ? new ArrayList() : importedUpdateCollections;
  }

  public int getCompletionStatus()
  {
    return completionStatus;
  }

  public LocalizableText getMessage()
  {
    return message;
  }

  public LocalizableText getDetailsMessage()
  {
    return detailsMessage;
  }

  /**
   * @return the UpdateCollections the operation imported; empty for none
   */
  public List getImportedUpdateCollections()
  {
    return importedUpdateCollections;
  }
}
