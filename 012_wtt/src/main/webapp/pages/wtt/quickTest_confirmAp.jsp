<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>QuickTestAction: confirmAp</title></head>
<body><h1>QuickTestAction: confirmAp</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
