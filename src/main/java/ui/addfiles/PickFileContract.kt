package ui.addfiles

import androidx.activity.result.contract.ActivityResultContracts

/**
 * The system document picker for a folder (ACTION_OPEN_DOCUMENT_TREE); the input is the folder to
 * start in (or null), the result the picked tree's uri (null when cancelled).
 */
class PickFileContract : ActivityResultContracts.OpenDocumentTree()
