package com.ibm.hwmca.base.updates;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * File helpers of the code updates.
 */
public class UpdateUtilities
{
  /**
   * @return the lines of the file
   * @throws java.io.FileNotFoundException where the file does not exist
   */
  public static ArrayList readFileToArrayList(String fileName) throws IOException
  {
    ArrayList lines = new ArrayList();
    try (BufferedReader in = new BufferedReader(new FileReader(fileName)))
    {
      for (String line; (line = in.readLine()) != null;)
      {
        lines.add(line);
      }
    }
    return lines;
  }

  /**
   * Writes the entries of the list to the file, one a line.
   */
  public static void writeFileFromArrayList(String fileName, ArrayList lines) throws IOException
  {
    try (PrintWriter out = new PrintWriter(new FileWriter(fileName)))
    {
      for (int ix = 0; ix < lines.size(); ix++)
      {
        out.println(lines.get(ix));
      }
    }
  }

  /**
   * @return the text of the file
   */
  public static String readFile(String fileName) throws IOException
  {
    return new String(Files.readAllBytes(Paths.get(fileName)));
  }

  public static void copyFile(String from, String to) throws IOException
  {
    Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
  }
}
