// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values read from a YAML file, found by dotted path: "Player.11" is key 11 under Player. */
public class FileConfiguration
{
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;

	public class Options
	{
		/** With true, every default value whose path this configuration lacks is copied into it. */
		public Options copyDefaults(boolean value)
		{
			if (value && defaults != null)
			{
				for (Map.Entry<String, Object> entry : defaults.values.entrySet())
				{
					if (!values.containsKey(entry.getKey()))
					{
						values.put(entry.getKey(), entry.getValue());
					}
				}
			}
			return this;
		}
	}

	public Options options()
	{
		return new Options();
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	/** The value at path as text, or null where there is none. */
	public String getString(String path)
	{
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/** The value at path if it is a boolean, else false. */
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(values.get(path));
	}
}
